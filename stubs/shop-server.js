// Stand-in for the shop's web service (searchProduct_new): filters and pages stubs/products.json.
// node stubs/shop-server.js [port=8090]; prints "listening <port>" once ready.
const http = require('http');
const products = require('./products.json');
const port = Number(process.argv[2]) || 8090;

http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => {
    let p;
    try {
      p = JSON.parse(body);
    } catch (e) {
      p = null;
    }
    if (!p || !req.url.endsWith('/searchProduct_new')) {
      res.writeHead(p ? 404 : 400);
      return res.end();
    }
    const all = products.filter((x) => x.groupId === String(p.groupId)
      && (!p.sortId || x.sortId === String(p.sortId))
      && (!p.keyword || x.name.includes(p.keyword)));
    const size = Number(p.pageSize) || 10;
    const start = ((Number(p.currPage) || 1) - 1) * size;
    const list = all.slice(start, start + size);
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify({ count: String(all.length), list }));
  });
}).listen(port, '127.0.0.1', () => console.log('listening ' + port));
